/*
 * Checks a list of components for duplicate single providers and for cycles among required
 * dependencies, using a topological sort. buildGraph maps each provided interface, split by single
 * or multiple, to its nodes, then links each node to the providers of its required dependencies.
 * validate starts from nodes that nothing else waits on and removes them one at a time, releasing
 * the nodes they need. If not every component gets removed, the ones still blocked are reported.
 */
package app.inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyCycleException;

abstract class DependencyGraphValidator
{
  /**
   * Throws DependencyCycleException when fewer nodes are processed than there are components
   * in the list.
   */
  static void validate(List paramList)
  {
    Set localSet1 = buildGraph(paramList);
    // Ready nodes are those with no requiring node still waiting.
    Set localSet2 = initialReady(localSet1);
    int i = 0;
    while (!localSet2.isEmpty())
    {
      // Any ready node may go next; the order does not change whether the whole graph drains.
      ProviderNode localProviderNode = (ProviderNode)localSet2.iterator().next();
      localSet2.remove(localProviderNode);
      i++;
      Iterator localIterator = localProviderNode.getDependents().iterator();
      while (localIterator.hasNext())
      {
        ProviderNode localProviderNode2 = (ProviderNode)localIterator.next();
        // Once every node that required this one has been removed, this node becomes ready.
        localProviderNode2.removePendingDependency(localProviderNode);
        if (localProviderNode2.hasNoPendingDependencies()) {
          localSet2.add(localProviderNode2);
        }
      }
    }
    if (i != paramList.size())
    {
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator1 = localSet1.iterator();
      while (localIterator1.hasNext())
      {
        ProviderNode localProviderNode1 = (ProviderNode)localIterator1.next();
        // Reports nodes that are still waiting and also require others. Example: A requires B and
        // B requires A, so neither becomes ready, the count stays 0 against 2, and both are
        // reported.
        if ((!localProviderNode1.hasNoPendingDependencies()) && (!localProviderNode1.hasNoDependents())) {
          localArrayList.add(localProviderNode1.getProvider());
        }
      }
      throw new DependencyCycleException(localArrayList);
    }
  }
  
  private static Set initialReady(Set paramSet)
  {
    HashSet localHashSet = new HashSet();
    Iterator localIterator = paramSet.iterator();
    while (localIterator.hasNext())
    {
      ProviderNode localProviderNode = (ProviderNode)localIterator.next();
      if (localProviderNode.hasNoPendingDependencies()) {
        localHashSet.add(localProviderNode);
      }
    }
    return localHashSet;
  }
  
  private static Set buildGraph(List paramList)
  {
    HashMap localHashMap = new HashMap(paramList.size());
    Iterator localIterator1 = paramList.iterator();
    while (localIterator1.hasNext())
    {
      Component localComponent1 = (Component)localIterator1.next();
      // One node per component, shared by every interface it provides.
      ProviderNode localProviderNode1 = new ProviderNode(localComponent1);
      Iterator localIterator3 = localComponent1.getProvidedInterfaces().iterator();
      while (localIterator3.hasNext())
      {
        Class localClass = (Class)localIterator3.next();
        // The multiple flag is the inverse of isValue. Singleton and non-singleton providers
        // of the same class therefore never share a key.
        ComponentKey localComponentKey = new ComponentKey(localClass, !localComponent1.isValue());
        if (!localHashMap.containsKey(localComponentKey)) {
          localHashMap.put(localComponentKey, new HashSet());
        }
        Set localSet1 = (Set)localHashMap.get(localComponentKey);
        // A second provider under a single-provider key throws at once, while multiple keys
        // collect any number.
        if ((!localSet1.isEmpty()) && (!localComponentKey.multiple)) {
          throw new IllegalArgumentException(String.format("Multiple components provide %s.", new Object[] { localClass }));
        }
        localSet1.add(localProviderNode1);
      }
    }
    // Edges are added only after all providers are registered, so the order of components in the
    // list does not matter.
    Iterator localIterator2 = localHashMap.values().iterator();
    while (localIterator2.hasNext())
    {
      Iterator localIterator4 = ((Set)localIterator2.next()).iterator();
      while (localIterator4.hasNext())
      {
        ProviderNode localProviderNode2 = (ProviderNode)localIterator4.next();
        Iterator localIterator5 = localProviderNode2.getProvider().getDependencies().iterator();
        while (localIterator5.hasNext())
        {
          Dependency localDependency = (Dependency)localIterator5.next();
          // Optional dependencies add no edge and so never form a cycle. A required one with no
          // provider in the map is skipped as well.
          if (localDependency.isRequired())
          {
            // A set dependency looks up the multiple key and a plain one looks up the single key,
            // matching the keys built above.
            ComponentKey localComponentKey2 = new ComponentKey(localDependency.getInterface(), localDependency.isSet());
            Set localSet2 = (Set)localHashMap.get(localComponentKey2);
            if (localSet2 != null)
            {
              Iterator localIterator6 = localSet2.iterator();
              while (localIterator6.hasNext())
              {
                ProviderNode localProviderNode3 = (ProviderNode)localIterator6.next();
                // The requiring node lists the provider among its dependents, and the provider
                // waits on the requiring node, so validate removes requiring nodes before what
                // they require.
                localProviderNode2.addDependent(localProviderNode3);
                localProviderNode3.addPendingDependency(localProviderNode2);
              }
            }
          }
        }
      }
    }
    // Collecting through a HashSet leaves one entry per node, even when a node sits under several
    // keys.
    HashSet localHashSet = new HashSet();
    Iterator localIterator7 = localHashMap.values().iterator();
    while (localIterator7.hasNext()) {
      localHashSet.addAll((Set)localIterator7.next());
    }
    return localHashSet;
  }
  
  /**
   * Map key pairing a type with its multiple flag; two keys match only when both parts agree.
   */
  private static class ComponentKey
  {
    private final boolean multiple;
    private final Class type;
    
    private ComponentKey(Class paramClass, boolean paramBoolean)
    {
      this.type = paramClass;
      this.multiple = paramBoolean;
    }
    
    @Override
    public boolean equals(Object paramObject)
    {
      return (paramObject instanceof ComponentKey) && (((ComponentKey)paramObject).type.equals(this.type)) && (((ComponentKey)paramObject).multiple == this.multiple);
    }
    
    @Override
    public int hashCode()
    {
      // Mixes the type hash and the flag's hash (1231 for true, 1237 for false) using the
      // multiplier 1000003, which keeps it consistent with equals.
      int i = 1 * 1000003 ^ this.type.hashCode();
      return i * 1000003 ^ Boolean.valueOf(this.multiple).hashCode();
    }
  }
  
  /**
   * Graph node for one component. It does not override equals, so sets hold nodes by identity.
   */
  private static class ProviderNode
  {
    /**
     * Providers of this node's required dependencies.
     */
    private final Set dependents = new HashSet();
    private final Component provider;
    /**
     * Nodes that require this one and have not been removed yet; an empty set means this node is
     * ready.
     */
    private final Set<ProviderNode> pendingDependencies;
    
    ProviderNode(Component paramComponent)
    {
      this.pendingDependencies = new HashSet<ProviderNode>();
      this.provider = paramComponent;
    }
    
    void addDependent(ProviderNode paramProviderNode)
    {
      this.dependents.add(paramProviderNode);
    }
    
    void addPendingDependency(ProviderNode paramProviderNode)
    {
      this.pendingDependencies.add(paramProviderNode);
    }
    
    Component getProvider()
    {
      return this.provider;
    }
    
    Set getDependents()
    {
      return this.dependents;
    }
    
    boolean hasNoDependents()
    {
      return this.dependents.isEmpty();
    }
    
    boolean hasNoPendingDependencies()
    {
      return this.pendingDependencies.isEmpty();
    }
    
    void removePendingDependency(ProviderNode paramProviderNode)
    {
      this.pendingDependencies.remove(paramProviderNode);
    }
  }
}
