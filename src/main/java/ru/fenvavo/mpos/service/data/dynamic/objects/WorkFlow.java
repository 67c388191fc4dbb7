package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * A work flow the user can start: its name and its first step.
 */
public class WorkFlow {

    private String name;
    private String step;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
