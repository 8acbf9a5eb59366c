import re,os,pickle,sys
ROOT='/work/wt-vlsi/037_vlsi/src/main/java/com/vmware/vdi/vlsi/'
B='com.vmware.vdi.vlsi.binding.vdi.'
outers,corder,cimports,existing,ids,missing_nested=pickle.load(open('/tmp/vg/model.pkl','rb'))
JL={'String','Integer','Boolean','Long','Double','boolean','int','long','double','Object'}
PRIM={'boolean','int','long','double'}
unres=set()
def resolve(t, outer, imps):
    """returns java type text, adding imports to imps"""
    arr=''
    while t.endswith('[]'): arr+='[]'; t=t[:-2]
    if t in JL: return t+arr
    if t=='Calendar': imps.add('java.util.Calendar'); return t+arr
    if t.startswith('com.'):
        imps.add(t); return t.split('.')[-1]+arr
    parts=t.split('.')
    if len(parts)>1:
        if len(parts)>=3 and parts[-2][0].isupper():
            o='.'.join(parts[:-1]); imps.add(B+o); return parts[-2]+'.'+parts[-1]+arr
        imps.add(B+t); return parts[-1]+arr
    if t in ids: imps.add(B+'entity.'+t); return t+arr
    if t in outers[outer]['nested']: return t+arr
    opkg=outer.rsplit('.',1)[0]
    cands=missing_nested.get(t,[])
    same=[c for c in cands if c.rsplit('.',1)[0]==opkg]
    if cands:
        c=(same or cands)[0]; imps.add(B+c); return c.split('.')[-1]+'.'+t+arr
    ex=existing.get(t,[])
    if ex:
        e=ex[0]
        if e.endswith('#top'): imps.add(B+e[:-4]); return t+arr
        imps.add(B+e); return e.split('.')[-1]+'.'+t+arr
    unres.add((outer,t)); return 'Object'+arr
def cap(p): return p[0].upper()+p[1:]
def label(jt):
    base=jt.rstrip('[]')
    return {'String':'string','Integer':'int','int':'int','Long':'long','long':'long','Boolean':'boolean','boolean':'boolean','Double':'double','Calendar':'dateTime'}.get(base, base)
def props_of(outer,n):
    mem=outers[outer]['nested'][n]
    md=dict(mem)
    key=outer.split('.')[-1]+'.'+n
    order=[]
    for p,_ in corder.get(key,[]):
        if p in md and p not in order: order.append(p)
    order+= [p for p,_ in mem if p not in order]
    return [(p,md[p]) for p in order]
def data_class(outer,n,imps):
    pk=outer.rsplit('.',1)[0]
    props=[(p,resolve(t,outer,imps)) for p,t in props_of(outer,n)]
    L=[]
    a=L.append
    a('    @versionClass(version1.class)')
    a('    @wsdlName("%s")'%n)
    a('    @data')
    if props:
        a('    @propertyOrder({')
        a(',\n'.join('        "%s"'%p for p,_ in props))
        a('    })')
    else:
        a('    @propertyOrder({})')
    a('    public static class %s extends DynamicDataImpl {'%n)
    a('')
    a('        @SuppressWarnings("hiding")')
    a('        private final static long serialVersionUID = 1L;')
    a('')
    for p,t in props: a('        public %s %s;'%(t,p))
    a('')
    a('        public %s() {'%n)
    a('        }')
    a('')
    if props:
        a('        public %s(%s) {'%(n,', '.join('%s %s'%(t,p) for p,t in props)))
        a('            super();')
        for p,t in props: a('            this.%s = %s;'%(p,p))
        a('        }')
        a('')
    for p,t in props:
        ann=[]
        if t.endswith('[]'): ann=['@list','@optional']
        elif t not in PRIM: ann=['@optional']
        annl=''.join('        %s\n'%x for x in ann)
        getters=['get'] if t not in ('boolean','Boolean') else (['is'] if t=='boolean' else ['is','get'])
        for g in getters:
            a('        @versionClass(version1.class)')
            if annl: a(annl.rstrip('\n'))
            a('        public %s %s%s() {'%(t,g,cap(p)))
            a('            return %s;'%p)
            a('        }')
            a('')
        a('        @versionClass(version1.class)')
        if annl: a(annl.rstrip('\n'))
        a('        public void set%s(%s %s) {'%(cap(p),t,p))
        a('            this.%s = %s;'%(p,p))
        a('        }')
        a('')
    # toString
    a('        @Override')
    a('        public String toString() {')
    a('            StringBuilder buf = new StringBuilder(%d);'%(120+40*len(props)))
    a('')
    a('            buf.append("(vdi.%s.%s) {\\n");'%(pk,n))
    a('')
    a('            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())')
    a('                    .append(",\\n");')
    a('')
    arrblock=lambda expr,lab: [
    '            if (%s == null)'%expr,
    '                buf.append("null");',
    '            else {',
    '                buf.append("(%s) [\\n");'%lab,
    '                for (int i = 0; i < %s.length; i++) {'%expr,
    '                    buf.append("      ").append(',
    '                            StringUtil.indent("" + %s[i], true));'%expr,
    '                    if (i < %s.length - 1)'%expr,
    '                        buf.append(",");',
    '                    buf.append("\\n");',
    '                }',
    '                buf.append("   ").append("]");',
    '            }']
    a('            buf.append("   ").append("dynamicProperty = ");')
    L.extend(arrblock('this.getDynamicProperty()','vmodl.DynamicProperty'))
    for i,(p,t) in enumerate(props):
        a('            buf.append(",\\n");')
        a('')
        if t.endswith('[]'):
            a('            buf.append("   ").append("%s = ");'%p)
            L.extend(arrblock('this.%s'%p,label(t)))
        elif t in JL:
            a('            buf.append("   ").append("%s = ").append(this.%s);'%(p,p))
        else:
            a('            buf.append("   ").append("%s = ");'%p)
            a('            if (this.%s == null)'%p)
            a('                buf.append("null");')
            a('            else {')
            a('                buf.append(StringUtil.indent("" + this.%s, false));'%p)
            a('            }')
    a('            buf.append("\\n");')
    a('')
    a('            buf.append("}");')
    a('')
    a('            return buf.toString();')
    a('        }')
    a('    }')
    return '\n'.join(L)

def pname(t, used):
    b=t.rstrip('[]').split('.')[-1]
    if b=='MapEntry': n='updates'
    elif b.endswith('Id') and t.endswith('[]'): n=b[0].lower()+b[1:-2]+'s'
    elif b.endswith('Id') and not used: n='id'
    elif b.endswith('Id'): n=b[0].lower()+b[1:]
    elif b.endswith('DeleteSpec'): n='deleteSpec'
    elif b.endswith('Spec'): n='spec'
    elif b.endswith('Base'): n='base'
    elif b in JL: n={'String':'arg'}.get(b,b.lower())
    else: n=b[0].lower()+b[1:]
    k=n; i=2
    while k in used: k=n+str(i); i+=1
    used.append(k); return k
SPECIAL={('Session','sendMessage'):['id','messageType','message'],
         ('Farm','validateInstalledApplications'):['id','executablePaths'],
         ('DatastorePath','list'):['vcId','datastoreId']}
def parse_op(op):
    m=re.match(r'^(\S+) (\w+)\((.*)\)$',op)
    ret,name,ps=m.groups()
    ps=[x.strip() for x in ps.split(',') if x.strip()]
    return ret,name,ps
def boxed(t):
    return {'int':'Integer','boolean':'Boolean','long':'Long','double':'Double','void':'Void'}.get(t,t)
def op_text(outer, ret, name, ps, imps):
    on=outer.split('.')[-1]
    rt='void' if ret=='void' else resolve(ret,outer,imps)
    ptypes=[resolve(p,outer,imps) for p in ps]
    used=[]
    pn=SPECIAL.get((on,name)) or [pname(p,used) for p in ps]
    L=[]
    a=L.append
    a('    @versionClass(version1.class)')
    a('    @wsdlName("%s_%s")'%(on,cap(name)))
    if rt.endswith('[]'): a('    @list')
    args=''.join('\n            @name("%s") @versionClass(version1.class)%s %s %s,'%(n,' @map' if t=='MapEntry[]' else (' @list' if t.endswith('[]') else ''),t,n) for n,t in zip(pn,ptypes))
    a('    void %s(%s'%(name,args))
    a('            Future<%s> _returnval);'%boxed(rt))
    a('')
    a('    /** Synchronous form: waits for the result of {@link #%s}. */'%name)
    a('    default %s %s(%s) {'%(rt,name,', '.join('%s %s'%(t,n) for n,t in zip(pn,ptypes))))
    a('        BlockingFuture<%s> f = new BlockingFuture<>();'%boxed(rt))
    a('        %s(%sf);'%(name,''.join(n+', ' for n in pn)))
    a('        %sf.get();'%('' if rt=='void' else 'return '))
    a('    }')
    imps.add('com.vmware.vim.vmomi.core.impl.BlockingFuture')
    return '\n'.join(L)
CRUD={'AccessGroup','Task','Desktop','Farm','Application','GlobalEntitlement','RDSServer'}
def outer_file(outer):
    pkg,on=outer.rsplit('.',1)
    imps=set(['com.vmware.vdi.vlsi.binding.vdi.version.version1','com.vmware.vim.binding.impl.vmodl.DynamicDataImpl',
      'com.vmware.vim.binding.vmodl.ManagedObject','com.vmware.vim.binding.vmodl.data','com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName',
      'com.vmware.vim.binding.vmodl.list','com.vmware.vim.binding.vmodl.managed','com.vmware.vim.binding.vmodl.optional',
      'com.vmware.vim.binding.vmodl.propertyOrder','com.vmware.vim.binding.vmodl.versionClass','com.vmware.vim.binding.vmodl.wsdlName',
      'com.vmware.vim.vmomi.core.util.StringUtil'])
    d=outers[outer]
    ops=[parse_op(o) for o in d['ops']]
    names={(n,len(p)) for _,n,p in ops}
    idt=on+'Id'
    if idt in ids:
        if on+'Info' in d['nested'] and not any(n=='get' for _,n,_ in ops): ops.append((on+'Info','get',[idt]))
        if not any(n=='update' for _,n,_ in ops): ops.append(('void','update',[idt,'util.MapEntry[]']))
        if on in CRUD:
            if not any(n=='delete' for _,n,_ in ops): ops.append(('void','delete',[idt]))
            if not any(n=='list' for _,n,_ in ops) and on+'Info' in d['nested']: ops.append((on+'Info[]','list',[]))
            if not any(n=='create' for _,n,_ in ops) and on+'Base' in d['nested']: ops.append((idt,'create',[on+'Base']))
    body=[data_class(outer,n,imps) for n in sorted(d['nested'])]
    optx=[op_text(outer,r,n,p,imps) for r,n,p in ops]
    if ops: imps.update(['com.vmware.vim.binding.vmodl.name','com.vmware.vim.vmomi.core.Future'])
    if any('MapEntry' in o for o in optx): imps.add('com.vmware.vim.binding.vmodl.map')
    imps.discard(B+outer)
    out='package %s%s;\n\n'%(B,pkg)
    imps=sorted(i for i in imps if i.rsplit('.',1)[0]!=B+pkg or True)
    imps=[i for i in imps if not (i.startswith(B+pkg+'.') and i.count('.')==(B+pkg).count('.')+1 and False)]
    ji=[i for i in imps if i.startswith('java.')]
    oi=[i for i in imps if not i.startswith('java.')]
    out+=''.join('import %s;\n'%i for i in oi)
    if ji: out+='\n'+''.join('import %s;\n'%i for i in ji)
    out+='\n@versionClass(version1.class)\n@fullyQualifiedVmodlName("vdi.%s")\n@managed\n@wsdlName("%s")\npublic interface %s extends ManagedObject {\n\n'%(outer,on,on)
    out+='\n\n'.join(body+optx)+'\n}\n'
    return out
for outer in outers:
    p=ROOT+'binding/vdi/'+outer.replace('.','/')+'.java'
    if os.path.exists(p): print('EXISTS',p); continue
    os.makedirs(os.path.dirname(p),exist_ok=True)
    open(p,'w').write(outer_file(outer))
print('unresolved',sorted(unres))
