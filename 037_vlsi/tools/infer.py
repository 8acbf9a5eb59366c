import re,sys,glob,collections
full=open('/tmp/vg/full.txt').read()
full=re.sub(r'\x1b\[[0-9;]*m','',full)
lines=full.split('\n')
need=collections.OrderedDict()
for i,l in enumerate(lines):
    m=re.search(r'symbol:\s+variable (\w+)',l)
    if m and i+1<len(lines):
        n=re.search(r'location: variable \w+ of type com\.vmware\.vdi\.vlsi\.binding\.vdi\.([\w.]+)',lines[i+1])
        if n:
            need.setdefault(n.group(1),set()).add(m.group(1))
src={f:open(f).read() for f in glob.glob('/work/wt-vlsi/037_vlsi/src/main/java/com/vmware/vdi/vlsi/server/vdi/**/*.java',recursive=True)}
out=[]
for typ,fields in need.items():
    outer='.'.join(typ.split('.')[:-1]); nested=typ.split('.')[-1]
    props=[]
    for f in sorted(fields):
        t=None
        uf=[k for k in src if k.endswith('/'+outer.split('.')[-1]+'Util.java')]
        order=[src[k] for k in uf]+list(src.values())
        for s in order:
            m=re.search(r'\.%s\s*=\s*\(\s*([\w.]+(?:\s*\[\])?)\s*\)\s*value'%f,s) or re.search(r'\.%s\s*=\s*\(\s*([\w.]+(?:\s*\[\])?)\s*\)'%f,s)
            if m: t=m.group(1).replace(' ',''); break
        if t is None:
            for s in order:
                m=re.search(r'(?:Boolean|Integer|String|Long)\s+\w+\s*=\s*\(\w+ == null\) \? null : \w+\.%s;'%f,s)
                m=re.search(r'\b(\w+(?:\[\])?)\s+\w+\s*=\s*\(\w+\s*==\s*null\)\s*\?\s*null\s*:\s*\w+\.%s\s*;'%f,s)
                if m: t=m.group(1); break
        if t is None: t='???'
        t=t.replace(outer.split('.')[-1]+'.','') if t.count('.')==1 else t
        props.append('%s:%s'%(f,t))
    out.append('%s|%s|%s'%(outer,nested,', '.join(props)))
print('\n'.join(out))
