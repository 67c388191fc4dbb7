/*
 * Chain node built by SpecificationStart.or. It accepts the exact reference comparisonObject at
 * once. For any other item it returns whatever the earlier chain, held in lastSpecification,
 * answers.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class CompareOrSpecification<ObjectType> implements CompareInterface<ObjectType> {
    private final CompareInterface<ObjectType> lastSpecification;
    private final ObjectType comparisonObject;

    protected CompareOrSpecification(CompareInterface<ObjectType> parentSpecification, ObjectType objectToCompare) {
        lastSpecification = parentSpecification;
        comparisonObject = objectToCompare;
    }

    @Override
    public boolean compare(ObjectType item) {
        return comparisonObject == item || lastSpecification.compare(item);
    }
}
