package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.operation;

import com.example.dmitry.roamlib.external.enums.Command;

import java.util.Stack;

/**
 * Base create stack
 */
public abstract class BaseTransactionStackCreater {
    /**
     * java.util.Stack is last-in first-out, so the command pushed last sits on top.
     */
    protected Stack<Command> transStack;

    /**
     * Getting stack of transaction
     *
     * @return Stack<Command>
     */
    public Stack<Command> getTransStack() {
        // Stays null until a subclass build assigns it.
        return transStack;
    }

    /**
     * Building of stack of transaction,
     * adding input stack of transaction
     *
     * @param transStack
     * @return Stack<Command>
     */
    public abstract Stack build(Stack transStack);

}
