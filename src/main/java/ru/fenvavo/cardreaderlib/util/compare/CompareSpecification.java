/*
 * Entry points of the comparison builder: is starts a chain whose first test is item == object,
 * and isNo starts one whose first test is item != object.
 */
package ru.fenvavo.cardreaderlib.util.compare;

public class CompareSpecification {

    public static <ObjectType> SpecificationStart<ObjectType> is(ObjectType objectToCompare) {
        return new SpecificationStart<ObjectType>(false, objectToCompare);
    }

    public static <ObjectType> SpecificationStart<ObjectType> isNo(ObjectType objectToCompare) {
        return new SpecificationStart<ObjectType>(true, objectToCompare);
    }
}
