/*
 * Chain node built by SpecificationStart.andNo. It accepts an item only if the item is not the
 * same reference as comparisonObject and the earlier chain, held in lastSpecification, also
 * accepts it.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class CompareAndNoSpecification<ObjectType> implements CompareInterface<ObjectType> {
    private final CompareInterface<ObjectType> lastSpecification;
    private final ObjectType comparisonObject;

    protected CompareAndNoSpecification(CompareInterface<ObjectType> parentSpecification, ObjectType objectToCompare) {
        lastSpecification = parentSpecification;
        comparisonObject = objectToCompare;
    }

    @Override
    public boolean compare(ObjectType item) {
        return comparisonObject != item && lastSpecification.compare(item);
    }
}
