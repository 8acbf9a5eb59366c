package com.vmware.vdi.policylib;

/** A policy together with the link it applies through. */
public class PolicyComposite<T extends Policy> {

   private final T policy;
   private final PolicyLink appliesTo;

   /**
    * appliesTo is the stored link when the policy was found through one, else the link asked for.
    */
   public PolicyComposite(T policy, PolicyLink appliesTo) {
      this.policy = policy;
      this.appliesTo = appliesTo;
   }

   public T getPolicy() {
      return policy;
   }

   public PolicyLink getAppliesTo() {
      return appliesTo;
   }
}
