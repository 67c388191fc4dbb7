/*
 * Holds up to two actions for an instruction, one tied to its creation and one to its start, each
 * a BehaviorType or null. The constructor is private, so instances come only from the three static
 * factories, and both fields are final.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.base;

public class Behavior {
    private final BehaviorType onCreate;
    private final BehaviorType onStart;

    public static Behavior withOnCreate(BehaviorType behaviorType) {
        return new Behavior(behaviorType, null);
    }

    public static Behavior withOnStart(BehaviorType behaviorType) {
        return new Behavior(null, behaviorType);
    }

    public static Behavior createBehavior(BehaviorType onCreate, BehaviorType onStart) {
        return new Behavior(onCreate, onStart);
    }

    private Behavior(BehaviorType onCreate, BehaviorType onStart) {
        this.onCreate = onCreate;
        this.onStart = onStart;
    }

    public BehaviorType getOnStart() {
        return onStart;
    }

    public BehaviorType getOnCreate() {
        return onCreate;
    }
}
