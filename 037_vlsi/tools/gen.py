import re,os,glob,json,sys
ROOT='/work/wt-vlsi/037_vlsi/src/main/java/com/vmware/vdi/vlsi/'
B='com.vmware.vdi.vlsi.binding.vdi.'
MEM=open('/work/shared/gaps/vlsi-bindings-members.txt').read().split('\n')
outers={}  # 'resources.Farm' -> {'nested':{name:[(p,t)]}, 'ops':[...]}
cur=None
for line in MEM:
    m=re.match(r'^## (\S+)\s+\(managed\)',line)
    if m: cur=m.group(1); outers[cur]={'nested':{},'ops':[]}; continue
    if line.startswith('## '): cur=None; continue
    if cur is None: continue
    m=re.match(r'^  sync ops: (.*)$',line)
    if m: outers[cur]['ops']=[x.strip() for x in m.group(1).split(';') if x.strip()]; continue
    m=re.match(r'^  (\w+)\{(.*)\}\s*$',line)
    if m:
        props=[]
        if m.group(2).strip():
            for kv in m.group(2).split(', '):
                k,_,t=kv.partition(':')
                props.append((k.strip(),t.strip()))
        outers[cur]['nested'][m.group(1)]=props
# cname orders + imports
corder={}; cimports={}
for f in glob.glob(ROOT+'cname/**/*.java',recursive=True):
    s=open(f).read()
    imps={i.split('.')[-1]:i for i in re.findall(r'^import ([\w.]+);',s,re.M)}
    ms=list(re.finditer(r'class (\w+)CName extends CName<(?:/\*\w*\*/)?\s*([\w.]+)>',s))
    for i,m in enumerate(ms):
        body=s[m.end(): ms[i+1].start() if i+1<len(ms) else len(s)]
        typ=m.group(2)
        flds=re.findall(r'public\s+final\s+(?:CName<([^;]+?)>|(\w+)CName)\s+(\w+)\s*;',body)
        corder[typ]=[(f3, (f1 if f1 else f2)) for f1,f2,f3 in flds]
        cimports[typ]=imps
json.dump({'n':len(corder)},sys.stdout); print()
# existing binding classes: simple nested names -> FQ outer
existing={}
for f in glob.glob(ROOT+'binding/vdi/**/*.java',recursive=True):
    rel=f[len(ROOT+'binding/vdi/'):-5].replace('/','.')
    s=open(f).read()
    for n in re.findall(r'^    public (?:static )?class (\w+)',s,re.M):
        existing.setdefault(n,[]).append(rel)
    top=rel.split('.')[-1]
    existing.setdefault(top,[]).append(rel+'#top')
ids=set(os.path.basename(f)[:-5] for f in glob.glob(ROOT+'binding/vdi/entity/*.java'))
missing_nested={}
for o,d in outers.items():
    for n in d['nested']: missing_nested.setdefault(n,[]).append(o)
json.dump({'outers':len(outers),'nested':sum(len(d['nested']) for d in outers.values())},sys.stdout);print()
import pickle
pickle.dump((outers,corder,cimports,existing,ids,missing_nested),open('/tmp/vg/model.pkl','wb'))
