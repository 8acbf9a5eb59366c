import re,sys,os,glob,subprocess
def scan(s, i, stop_at_depth0_semicolon=False):
    pass
def tokens_skip(s):
    """yield (index, char) of code chars outside comments/strings"""
    i=0;n=len(s)
    while i<n:
        c=s[i]
        if s.startswith('//',i):
            j=s.find('\n',i); i=n if j<0 else j; continue
        if s.startswith('/*',i):
            j=s.find('*/',i+2); i=n if j<0 else j+2; continue
        if c=='"':
            if s.startswith('"""',i):
                j=s.find('"""',i+3); i=j+3; continue
            j=i+1
            while s[j]!='"':
                j+= 2 if s[j]=='\\' else 1
            i=j+1; continue
        if c=="'":
            j=i+1
            while s[j]!="'":
                j+= 2 if s[j]=='\\' else 1
            i=j+1; continue
        yield i,c
        i+=1
def split_members(body):
    """split a class body into members: list of text chunks (with leading comments)"""
    out=[];start=0;depth=0;paren=0
    for i,c in tokens_skip(body):
        if c=='(' : paren+=1
        elif c==')': paren-=1
        elif c=='{': depth+=1
        elif c=='}':
            depth-=1
            if depth==0 and paren==0:
                # end of a block member unless followed by ; (array init / anon class in field)
                rest=body[i+1:]
                m=re.match(r'\s*;',rest)
                if m: continue
                out.append(body[start:i+1]); start=i+1
        elif c==';' and depth==0 and paren==0:
            out.append(body[start:i+1]); start=i+1
    tail=body[start:]
    return out, tail
def strip_comments(t):
    return re.sub(r'//[^\n]*|/\*.*?\*/','',t,flags=re.S)
def member_key(chunk):
    t=strip_comments(chunk).strip()
    t=re.sub(r'@\w+(\s*\((?:[^()]|\([^()]*\))*\))?','',t).strip()
    head=t.split('{',1)[0] if '(' not in t.split('{',1)[0] and not re.search(r'\w\s*\(',t.split('{',1)[0]) else t
    m=re.match(r'^(?:(?:public|private|protected|static|final|abstract)\s+)*(class|interface|enum)\s+(\w+)',t)
    if m: return ('type',m.group(2))
    # method or ctor: name(params) before '{' or ';'
    pre=t.split('{',1)[0]
    if '=' in pre.split('(',1)[0] or '(' not in pre:
        # field
        decl=t.split('=',1)[0].rstrip(';').strip()
        return ('field',decl.split()[-1])
    name=re.search(r'(\w+)\s*\(',pre).group(1)
    params=pre[pre.index('(')+1:pre.rindex(')')]
    ps=[]
    depth=0;cur=''
    for ch in params:
        if ch=='<': depth+=1
        if ch=='>': depth-=1
        if ch==',' and depth==0: ps.append(cur); cur=''
        else: cur+=ch
    if cur.strip(): ps.append(cur)
    types=[re.sub(r'\bfinal\b','',' '.join(p.split()[:-1])).replace(' ','') for p in ps]
    return ('method',name,tuple(types))
def parse_file(path):
    s=open(path).read()
    pkg=re.search(r'^package [\w.]+;',s,re.M).group(0)
    imports=re.findall(r'^import (?:static )?[\w.]+;',s,re.M)
    m=re.search(r'^(?:public )?interface (\w+)\s*\{',s,re.M)
    head=s[:m.start()]
    # header comments between imports and interface
    last_imp=max([s.find(i) + len(i) for i in imports]) if imports else s.find(pkg)+len(pkg)
    doc=s[last_imp:m.start()]
    body_start=m.end()
    body_end=s.rstrip().rfind('}')
    body=s[body_start:body_end]
    return pkg,imports,doc,m.group(0),body
def class_parts(chunk):
    """split a type chunk into (header upto '{', body, closing)"""
    idx=None
    for i,c in tokens_skip(chunk):
        if c=='{': idx=i; break
    end=chunk.rstrip().rfind('}')
    return chunk[:idx+1], chunk[idx+1:end], chunk[end:]
def merge(base):
    d=os.path.dirname(base); nm=os.path.basename(base)[:-5]
    pieces=sorted(glob.glob(os.path.join(d,nm+'.*.java')), key=lambda p:int(p.split('.')[-2]))
    files=[base]+pieces
    allimps=[]; classes={}; order=[]; log=[]
    pkg0=doc0=hdr0=None
    for f in files:
        pkg,imps,doc,hdr,body=parse_file(f)
        if pkg0 is None: pkg0,doc0,hdr0=pkg,doc,hdr
        for i in imps:
            if i not in allimps: allimps.append(i)
        chunks,tail=split_members(body)
        if strip_comments(tail).strip(): raise Exception('tail in '+f+': '+tail[:200])
        for ch in chunks:
            k=member_key(ch)
            if k[0]!='type':
                raise Exception('interface-level member %s in %s'%(k,f))
            cname=k[1]
            h,b,c=class_parts(ch)
            mchunks,mtail=split_members(b)
            if cname not in classes:
                classes[cname]={'head':h,'members':[],'keys':set(),'close':c,'tail':mtail}
                order.append(cname)
            C=classes[cname]
            for mc in mchunks:
                mk=member_key(mc)
                if mk in C['keys']:
                    if strip_comments(mc).split()!=strip_comments([x for x in C['members'] if member_key(x)==mk][0]).split():
                        log.append('drop differing %s %s from %s'%(cname,mk,os.path.basename(f)))
                    continue
                C['keys'].add(mk); C['members'].append(mc)
    out=pkg0+'\n\n'+'\n'.join(allimps)+'\n'+doc0+hdr0
    for cn in order:
        C=classes[cn]
        out+=C['head']+''.join(C['members'])+C['tail']+C['close']+'\n'
    out+='}\n'
    return out,pieces,log
if __name__=='__main__':
    base=sys.argv[1]
    out,pieces,log=merge(base)
    open(base,'w').write(out)
    for l in log: print(l)
    for p in pieces:
        subprocess.run(['git','rm','-q',p],check=True,cwd='/work/wt-vlsi')
    print('merged',len(pieces),'pieces into',base)
