/*
 * Models a tree of directory containers named by distinguished name, with each node's children in
 * a map keyed by their full distinguished name. addADContainer takes a descendant's full name and
 * walks down from this node: splitDistinguishedName finds the next level's name, getChild reuses
 * that child or a new one is created and added, and the call recurses until a node's own name
 * matches the target. toString and prettyPrint render the tree recursively, and equality and
 * hashing rest on the distinguished name alone. The node's distinguished name must be set before
 * addADContainer is called.
 */
package com.vmware.vdi.adamwrapper.ad;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.HashMap;
import java.util.Map;

public class ADContainer
{
   /**
    * For nodes made by addADContainer, this is the distinguished name cut off before its first DC=
    * component, not a single component.
    */
   private String relativeDistinguishedName = null;
   private String distinguishedName = null;
   /**
    * Null until the first addChild; setChildren resets it to null before adding.
    */
   private HashMap<String, ADContainer> children = null;
   
   /**
    * Returns {name, distinguished name} of the direct child that leads to targetDN, or both null
    * when targetDN equals this node's name or holds it only before index 2, ignoring case.
    * Example: this node OU=L1,DC=c and target OU=L3,OU=L2,OU=L1,DC=c give removeLen 11 and
    * writeOffset 6, the start of OU=L2, so the child is OU=L2,OU=L1,DC=c and its name is
    * OU=L2,OU=L1.
    */
   private String[] splitDistinguishedName(String targetDN)
   {
      String[] rdnAndDn = {null, null};
      if (! this.distinguishedName.equalsIgnoreCase(targetDN))
      {
         int writeOffset = 0;
         // Characters before this node's name, ignoring case, minus one for the joining comma.
         int removeLen = targetDN.toUpperCase().indexOf(this.distinguishedName.toUpperCase()) - 1;
         if (removeLen > 0)
         {
            // remove until we get to the first DC
            String[] rdnComponents = Utility.splitByUnescapedComma(targetDN);
            
            // locate the child from which we are to remove DN bits
           for(int i=0; i<rdnComponents.length && writeOffset+rdnComponents[i].length()+1<removeLen;i++)
           {
              // Each step adds one for a comma; the loop stops at the component just above this
              // node, so each call splits off one level.
              writeOffset += rdnComponents[i].length()+1;
           }
           
           // Re-measured as all components before the first DC= component plus their commas, so
           // the child name ends where the domain components begin.
           removeLen = 0;
           for(int i=0; i< rdnComponents.length && ! rdnComponents[i].toLowerCase().startsWith("dc=");i++)
           {
              removeLen += rdnComponents[i].length()+1;
           }
           
           // remove the offending bit, removeLen-1 leaves out the trailing comma
           rdnAndDn[0] = targetDN.substring(writeOffset, removeLen-1);
           rdnAndDn[1] = targetDN.substring(writeOffset, targetDN.length());
         }
      }
      return rdnAndDn;
   }
   
   public ADContainer(String rdn, String dn)
   {
      this.relativeDistinguishedName = rdn;
      this.distinguishedName = dn;
   }

   /**
    * An empty container, as the console's message broker makes one a console sends; the setters
    * give it its names and children.
    */
   public ADContainer()
   {
   }

   public void setRelativeDistinguishedName(String rdn)
   {
      this.relativeDistinguishedName = rdn;
   }

   public void setDistinguishedName(String dn)
   {
      this.distinguishedName = dn;
   }

   /**
    * Replaces the children; null or an empty array leaves none.
    */
   public void setChildren(ADContainer[] childArray)
   {
      this.children = null;
      if (childArray != null)
      {
         for (ADContainer child : childArray)
         {
            addChild(child);
         }
      }
   }

   /**
    * The map is created on first use; getChild finds a child only by its exact, case-sensitive
    * distinguished name.
    */
   public void addChild (ADContainer childContainer)
   {
      if (this.children == null)
      {
         this.children = new HashMap<String, ADContainer>();
      }
      
      // keyed by distinguished name; an existing entry with the same name is replaced
      this.children.put(childContainer.getDistinguishedName(), childContainer);
   }
   
   public ADContainer getChild (String distinguishedName)
   {
      ADContainer targettedChild = null;
      if (this.children != null)
      {
         targettedChild = this.children.get(distinguishedName);
      }
      return targettedChild;    
   }
   
   /**
    * Returns null, not an empty array, when there are no children; the order follows the HashMap
    * and is unspecified.
    */
   public ADContainer [] getChildren()
   {
      ADContainer[] childArray = null;
      if (children != null
            && ! children.isEmpty())
      {
         childArray = new ADContainer[children.size()];
         childArray = children.values().toArray(childArray);
      }
      return childArray;
   }
   
   /**
    * Creates every missing level between this node and targetPath. Example: with level 1 holding
    * only level 2, adding level 3.3 under level 2.2 first creates level 2.2, then the recursive
    * call creates level 3.3 under it.
    */
   public void addADContainer(String targetPath)
   {
      // check if this is our path, and if not splice off a new child
      String[] parsedPaths = this.splitDistinguishedName(targetPath);
      if (parsedPaths[0] != null)
      {
         // get existing child (or create it)
         ADContainer targetChild = this.getChild(parsedPaths[1]);
         if (targetChild == null)
         {
            // create and add our new child
            targetChild = new ADContainer(parsedPaths[0], parsedPaths[1]);
            this.addChild(targetChild);
         }
                  
         // now add our remainder the new container to build out the tree
         targetChild.addADContainer(targetPath);
      }
   }
   
   public String getRelativeDistinguishedName ()
   {
      return this.relativeDistinguishedName;
   }
   
   public String getDistinguishedName()
   {
      return this.distinguishedName;
   }
   
   @Override
   public String toString()
   {
      // Child renderings nest inside this node's braces with no separators, as in {A{B}}.
      StringBuilder prettyPrint = new StringBuilder();
      
      prettyPrint.append("{").append(distinguishedName);
      if (children != null)
      {
         for(Map.Entry<String, ADContainer> entry : children.entrySet())
         {
            prettyPrint.append(entry.getValue().toString());
         }
      }        
      prettyPrint.append("}");
      
      return prettyPrint.toString();
   }
   
   /**
    * Each level indents two more spaces; a node with children closes its brace on its own line at
    * its own indent.
    */
   public String prettyPrint(final int indent)
   {
      StringBuilder prettyPrint = new StringBuilder();
      StringBuilder indentStr = new StringBuilder();
      
      for(int i=indent;i>0;i--)
      {
         indentStr.append(" ");
      }
      
      prettyPrint.append(indentStr);
      prettyPrint.append("{").append(distinguishedName);
      if (children != null && children.size()>0)
      {
         for(Map.Entry<String, ADContainer> entry : children.entrySet())
         {
            prettyPrint.append("\n").append(entry.getValue().prettyPrint(indent+2));
         }
         prettyPrint.append("\n").append(indentStr);
      }
      prettyPrint.append("}");
      
      return prettyPrint.toString();
   }

   /**
    * Hashes and compares by distinguishedName alone, case-sensitively; two nodes with null names
    * are equal.
    */
   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((distinguishedName == null) ? 0 : distinguishedName.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      ADContainer other = (ADContainer) obj;
      if (distinguishedName == null)
      {
         if (other.distinguishedName != null)
            return false;
      }
      else if (!distinguishedName.equals(other.distinguishedName))
         return false;
      return true;
   }

   /**
    * Builds a sample tree: level 2 is added directly, the level 3 paths reuse it, and the level
    * 3.3 path makes addADContainer create level 2.2 on the way.
    */
   public static void main(String args[])
   {
      ADContainer child = new ADContainer("OU=VDM level 1", "OU=VDM level 1,DC=corp,DC=example");
      System.out.println(child.prettyPrint(0));
      ADContainer[] children = child.getChildren();
      if (children != null)
      {
         for(ADContainer grandChild: children)
         {
            System.out.println(grandChild.prettyPrint(0));
         }
      }
      child.addChild(new ADContainer("OU=VDM level 2", "OU=VDM level 2,OU=VDM level 1,DC=corp,DC=example"));
      child.addADContainer("OU=VDM level 3,OU=VDM level 2,OU=VDM level 1,DC=corp,DC=example");
      child.addADContainer("OU=VDM level 3.2,OU=VDM level 2,OU=VDM level 1,DC=corp,DC=example");
      child.addADContainer("OU=VDM level 3.3,OU=VDM level 2.2,OU=VDM level 1,DC=corp,DC=example");
      System.out.println(child.prettyPrint(0));
      children = child.getChildren();
      if (children != null)
      {
         for(ADContainer grandChild: children)
         {
            System.out.println(grandChild.prettyPrint(0));
         }
      }
   }

}
