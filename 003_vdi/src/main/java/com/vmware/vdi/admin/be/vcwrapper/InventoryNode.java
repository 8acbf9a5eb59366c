/*
 * Base of the inventory tree: each node holds a managed object reference, a raw name, a map of
 * fetched properties and links to its parent and children. Children are kept in a map keyed by the
 * reference's value, so each id appears once per parent. Child lists are returned sorted first by
 * a fixed rank of managed object type and then by name ignoring case. Subclasses validate their
 * own type and read their typed data through getProperty.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class InventoryNode
{
   private ManagedObjectReference mor = null;
   private String name = null;
   private Map properties = new HashMap();
   private InventoryNode parentNode = null;
   private String path = null;

   /**
    * Keyed by the child's managed object value; adding a child with an id already present replaces
    * the earlier one.
    */
   private final Map childNodes = new HashMap();

   protected InventoryNode(ManagedObjectReference mor, String name, Map properties)
   {
      Utility.validateArgument(mor != null, "mor == null");
      Utility.validateArgument(name != null, "name == null");
      Utility.validateArgument(properties != null, "properties == null");

      this.mor = mor;
      this.name = name;
      this.properties = properties;
   }

   /**
    * Sets the back-link before storing, so the child reports this node as parent; the child's old
    * parent, if any, keeps it in its own map.
    */
   public void addChildNode(InventoryNode child)
   {
      child.parentNode = this;
      this.childNodes.put(child.getMor().get_value(), child);
   }

   public void removeChildNode(InventoryNode child)
   {
      // Only drops the entry from this map; the child's parentNode link is left as it was.
      this.childNodes.remove(child.getMor().get_value());
   }

   public String getId()
   {
      return this.mor.get_value();
   }

   public ManagedObjectReference getMor()
   {
      return mor;
   }

   public String getName()
   {
      // The name is stored escaped and unescaped on read; getUnescapedName below returns the
      // stored form unchanged.
      return Utility.unescapeVCEntityName(this.name);
   }
   
   public String getUnescapedName()
   {
      return this.name;
   }

   public ManagedObjectReference getParent()
   {
      if (this.parentNode == null)
         return null;
      else
         return this.parentNode.mor;
   }

   public InventoryNode getParentNode()
   {
      return this.parentNode;
   }

   /**
    * Copies the children into a new list on each call and sorts it, so callers get a fresh array
    * and cannot change the tree through it.
    */
   public InventoryNode[] getChildNodes()
   {
      List list = new ArrayList();

      for (Iterator it = this.childNodes.values().iterator(); it.hasNext();)
      {
         list.add(it.next());
      }

      Collections.sort(list, NAME_COMPARATOR);

      return (InventoryNode[])list.toArray(new InventoryNode[list.size()]);
   }

   /**
    * Returns null both for absent keys and for keys mapped to null.
    */
   protected final Object getProperty(String name)
   {
      Object value = null;

      if (this.properties.containsKey(name))
      {
         value = this.properties.get(name);
      }

      return value;
   }

   protected final void removeChildNodeById(InventoryNode child)
   {
      String moId = child.getMor().get_value();
      if (this.childNodes.containsKey(moId))
      {
         this.childNodes.remove(moId);
      }
   }

   public String getPath()
   {
      // Null until setPath is called; the node does not compute its own path.
      return this.path;
   }
   
   public String getDisplayPath()
   {
      return Utility.unescapeVCEntityName(path);
   }

   public void setPath(String path)
   {
      this.path = path;
   }

   /*
    * Sort rank of a node by its managed object type; 0 for unrecognized types.
    */
   static int getTypeOrder(InventoryNode node)
   {
      // Checks go in a fixed order and the first match wins, so a type recognised by several
      // checks takes the earliest rank.
      String type = node.getMor().getType();
      if (MoConstants.isFolderType(type))
         return 1;
      if (MoConstants.isDatacenterType(type))
         return 2;
      if (MoConstants.isComputeResourceKind(type))
         return 3;
      if (MoConstants.isResourcePoolType(type))
         return 4;
      if (MoConstants.isHostType(type))
         return 5;
      if (MoConstants.isVmType(type))
         return 6;
      if (MoConstants.isDatastoreType(type))
         return 7;
      if (MoConstants.isNetworkKind(type))
         return 8;
      return 0;
   }

   /**
    * A folder named "b" sorts before a datacenter named "a" because rank 1 is less than 2; two
    * folders "Alpha" and "beta" fall back to name order ignoring case. Unranked types get 0 and
    * sort first.
    */
   public static InventoryNodeComparator NAME_COMPARATOR = new InventoryNodeComparator();

   /*
    * Orders nodes by their type rank, then by name.
    */
   private static class InventoryNodeComparator implements Comparator
   {
      public int compare(Object node1, Object node2)
      {
         int order = getTypeOrder((InventoryNode) node1)
               - getTypeOrder((InventoryNode) node2);
         if (order != 0)
            return order;
         return ((InventoryNode) node1).getName()
               .compareToIgnoreCase(((InventoryNode) node2).getName());
      }
   }
}
