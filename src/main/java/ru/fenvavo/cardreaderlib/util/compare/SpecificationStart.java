/*
 * Builds a predicate that compares by reference identity. The constructor installs a first test.
 * Each and, andNo, or and orNo call wraps the whole chain built so far in a new node and returns
 * the same builder, and result runs the chain on one item. Calls group strictly left to right with
 * no precedence, so is(A).or(B).and(C) evaluates as (x == A || x == B) && x == C.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class SpecificationStart<ObjectType> {
    private final boolean isNegative;
    private final ObjectType comparisonObject;
    /**
     * Head of the chain, replaced by every builder call. Calling a kept builder again extends the
     * same chain rather than starting a new one.
     */
    private CompareInterface<ObjectType> lastSpecification;

    protected SpecificationStart(boolean isNegative, ObjectType objectToCompare) {
        this.isNegative = isNegative;
        this.comparisonObject = objectToCompare;
        this.lastSpecification = new CompareInterface<ObjectType>() {
            @Override
            public boolean compare(ObjectType item) {
                // With isNegative true, the first test rejects only comparisonObject itself.
                // Otherwise it accepts only that reference.
                boolean result = true;
                if (isNegative) {
                    if (item == comparisonObject) {
                        result = false;
                    }
                } else {
                    if (item != comparisonObject) {
                        result = false;
                    }
                }
                return result;
            }
        };
    }

    public SpecificationStart<ObjectType> and(ObjectType objectToCompare) {
        this.lastSpecification = new CompareAndSpecification<ObjectType>(lastSpecification, objectToCompare);
        return this;
    }

    public SpecificationStart<ObjectType> andNo(ObjectType objectToCompare) {
        this.lastSpecification = new CompareAndNoSpecification<ObjectType>(lastSpecification, objectToCompare);
        return this;
    }

    public SpecificationStart<ObjectType> or(ObjectType objectToCompare) {
        this.lastSpecification = new CompareOrSpecification<ObjectType>(lastSpecification, objectToCompare);
        return this;
    }

    public SpecificationStart<ObjectType> orNo(ObjectType objectToCompare) {
        this.lastSpecification = new CompareOrNoSpecification<ObjectType>(lastSpecification, objectToCompare);
        return this;
    }

    public boolean result(ObjectType item) {
        return this.lastSpecification.compare(item);
    }
}
