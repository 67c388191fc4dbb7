package ru.fenvavo.mpos.service.network.response.umka.blocks;

/**
 * State of the fiscal storage; cycleIsOpen is 1 while a shift is open.
 */
public class FsStatus {

    private Integer cycleIsOpen;
    private LifeTime lifeTime;
    private Transport transport;

    public Integer getCycleIsOpen() {
        return cycleIsOpen;
    }

    public LifeTime getLifeTime() {
        return lifeTime;
    }

    public Transport getTransport() {
        return transport;
    }

    public String toString() {
        return "cycleIsOpen: " + cycleIsOpen + ", lifeTime: " + lifeTime + ", transport: " + transport;
    }
}
