package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public class WorkFlowParameter {

    public static class Option {
    }

    public static class Type {
    }
}
