import re,os,pickle,sys
sys.argv=['x']
exec(open('/tmp/vg/emit.py').read().split("for outer in outers:")[0])
MEM=open('/work/shared/gaps/vlsi-bindings-members.txt').read().split('\n')
sec=False; lines=[]
for l in MEM:
    if l.startswith('## Sync overloads'): sec=True; continue
    if l.startswith('## '): sec=False
    if sec and l.strip(): lines.append(l.strip())
for l in lines:
    iface,_,ops=l.partition(': ')
    iface=iface.strip()
    p=ROOT+'binding/vdi/'+iface.replace('.','/')+'.java'
    s=open(p).read()
    on=iface.split('.')[-1]
    outers.setdefault(iface,{'nested':{},'ops':[]})
    # nested names of the existing file
    for n in re.findall(r'^\s*(?:public )?(?:static )?class (\w+)',s,re.M): outers[iface]['nested'].setdefault(n,[])
    imps=set()
    add=[]
    for op in [o.strip() for o in ops.split(';') if o.strip()]:
        ret,name,ps=parse_op(op)
        is_child = not ps and ret.count('.')>=1 and ret.split('.')[-1][0].isupper() and ret.split('.')[-2][0].islower() and name.startswith('get')
        if not ps and ret in ('AuthenticationManager',): is_child=True
        if is_child:
            rt=resolve(ret,iface,imps)
            add.append('    /** Client-side accessor: the stub of the child object that {@link #%s(Future)} names. */\n    %s %s();'%(name,rt,name))
        else:
            m=re.search(r'void\s+%s\s*\(((?:(?!Future)[^;])*?)Future'%name, s, re.S)
            if m:
                txt=re.sub(r'//[^\n]*|/\*.*?\*/','',m.group(1),flags=re.S)
                txt=re.sub(r'@\w+(\([^)]*\))?','',txt)
                chunks=[c for c in txt.split(',') if c.strip()]
                nm=[c.split()[-1] for c in chunks]
                if len(nm)==len(ps): SPECIAL[(on,name)]=nm
            else:
                print('no async form', iface, name); continue
            add.append(op_text(iface,ret,name,ps,imps).split('\n\n',1)[1] if False else None)
            t=op_text(iface,ret,name,ps,imps)
            # keep only the sync default part
            add[-1]=t[t.index('    /** Synchronous form'):]
    # imports
    have=set(re.findall(r'^import ([\w.]+);',s,re.M))
    simple={h.split('.')[-1] for h in have}
    newimps=[i for i in sorted(imps) if i not in have and i.rsplit('.',1)[0]!=B+iface.rsplit('.',1)[0] or (i not in have and i.split('.')[-1] not in simple and False)]
    newimps=[i for i in newimps if i.split('.')[-1] not in simple]
    if newimps:
        s=re.sub(r'^(package [\w.]+;\n)', lambda m: m.group(1)+'\n'+''.join('import %s;\n'%i for i in newimps), s, count=1)
    idx=s.rstrip().rfind('}')
    s=s[:idx].rstrip('\n')+'\n\n'+'\n\n'.join(add)+'\n}\n'
    open(p,'w').write(s)
    print(iface, len(add))
