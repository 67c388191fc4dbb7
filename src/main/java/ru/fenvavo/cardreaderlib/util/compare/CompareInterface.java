package ru.fenvavo.cardreaderlib.util.compare;

/**
 * One link of a comparison chain.
 */
public interface CompareInterface<ObjectType> {

    boolean compare(ObjectType item);
}
