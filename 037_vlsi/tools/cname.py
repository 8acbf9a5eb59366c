import re
exec(open('/tmp/vg/emit.py').read().split("for outer in outers:")[0])
outer='resources.Desktop'
imps=set(['com.vmware.vdi.vlsi.binding.vdi.resources.Desktop','com.vmware.vdi.vlsi.cname.CName'])
nested=outers[outer]['nested']
def snake(n):
    return re.sub(r'(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])','_',n).upper()
BOX={'int':'Integer','boolean':'Boolean','long':'Long','double':'Double'}
parts=[]
for n in sorted(nested):
    props=props_of(outer,n)
    L=['  public static class %sCName extends CName<Desktop.%s> {'%(n,n),
       '    @Deprecated','    public %sCName(String context){'%n,
       '      super(context == null? "" : context);',
       '      String prefix = context == null? "" : context + ".";']
    decl=[]
    for p,t in props:
        if t in nested:
            L.append('      this.%s = new %sCName(prefix + "%s");'%(p,t,p)); decl.append('    public final %sCName %s;'%(t,p))
        else:
            jt=resolve(t,outer,imps)
            jt=BOX.get(jt,jt)
            if jt.rstrip('[]') in nested: jt='Desktop.'+jt
            L.append('      this.%s = new CName<%s>(prefix + "%s");'%(p,jt,p)); decl.append('    public final CName<%s> %s;'%(jt,p))
    L.append('    }')
    L.append('  public %sCName(){this(null);}'%n)
    L+=decl
    if n.endswith('Info') or n.endswith('View'):
        L.append('\n    public static final %sCName %s_CNAME = new %sCName();'%(n,snake(n),n))
    L.append('  }')
    parts.append('\n'.join(L))
src='package com.vmware.vdi.vlsi.cname.vdi.resources;\n\n'+''.join('import %s;\n'%i for i in sorted(imps) if not i.startswith('java.'))
ji=[i for i in sorted(imps) if i.startswith('java.')]
if ji: src+='\n'+''.join('import %s;\n'%i for i in ji)
src+='\n/**\n * Typed dotted member names of the desktop pool data objects, for query filters and updates.\n */\n@SuppressWarnings(value={"all"})\npublic class DesktopCName {\n'+'\n\n'.join(parts)+'\n\n}\n'
open(ROOT+'cname/vdi/resources/DesktopCName.java','w').write(src)
