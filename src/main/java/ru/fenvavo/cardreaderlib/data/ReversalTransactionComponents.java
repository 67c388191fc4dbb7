package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Describes the operation a reader is asked to reverse.
 */
public class ReversalTransactionComponents implements Serializable {
}
