import os
root='/work/wt-vlsi/stubs/src/main/java/'
HDR='/*\n * Stand-in for the VMOMI/vmodl framework class %s (the maker\'s binding runtime,\n * not served): only the members the VLSI bindings, client and admin side use.\n */\n'
def w(fq, body, imports=''):
    pkg, cls = fq.rsplit('.',1)
    p=root+pkg.replace('.','/')+'/'+cls+'.java'
    os.makedirs(os.path.dirname(p),exist_ok=True)
    open(p,'w').write(HDR%fq+'package %s;\n\n%s%s'%(pkg, imports+('\n' if imports else ''), body))
RT='import java.lang.annotation.Retention;\nimport java.lang.annotation.RetentionPolicy;\n'
V='com.vmware.vim.binding.vmodl.'
for a in ['wsdlName','fullyQualifiedVmodlName','name','displayName','versionId','privilege','managedObjectType']:
    w(V+a,'@Retention(RetentionPolicy.RUNTIME)\npublic @interface %s {\n    String value();\n}\n'%a,RT)
for a in ['propertyOrder','faults']:
    w(V+a,'@Retention(RetentionPolicy.RUNTIME)\npublic @interface %s {\n    String[] value();\n}\n'%a,RT)
w(V+'versionClass','@Retention(RetentionPolicy.RUNTIME)\npublic @interface versionClass {\n    Class<?> value();\n}\n',RT)
w(V+'compatible','@Retention(RetentionPolicy.RUNTIME)\npublic @interface compatible {\n    Class<?>[] value();\n}\n',RT)
w(V+'service','@Retention(RetentionPolicy.RUNTIME)\npublic @interface service {\n    String name();\n\n    String namespace();\n}\n',RT)
w(V+'versionKind','@Retention(RetentionPolicy.RUNTIME)\npublic @interface versionKind {\n    Value value();\n\n    enum Value {\n        LTS, DOTTED, INTERNAL\n    }\n}\n',RT)
for a in ['data','managed','optional','list','map','set','readonly','internal']:
    w(V+a,'@Retention(RetentionPolicy.RUNTIME)\npublic @interface %s {\n}\n'%a,RT)
w(V+'version.version0','@versionId("vmodl.version.version0")\n@Retention(RetentionPolicy.RUNTIME)\npublic @interface version0 {\n}\n',RT+'\nimport com.vmware.vim.binding.vmodl.versionId;\n')
w(V+'DataObject','public interface DataObject extends java.io.Serializable, Cloneable {\n}\n')
w(V+'DynamicData','public interface DynamicData extends DataObject {\n    String getDynamicType();\n\n    void setDynamicType(String dynamicType);\n\n    DynamicProperty[] getDynamicProperty();\n\n    void setDynamicProperty(DynamicProperty[] dynamicProperty);\n}\n')
w(V+'ManagedObject','/** Marker of a managed object interface; instances are client stubs or server implementations. */\npublic interface ManagedObject {\n}\n')
w(V+'Binary','/** Opaque binary value; implementations must not print their bytes. */\npublic interface Binary extends java.io.Serializable {\n    byte[] getData();\n}\n')
