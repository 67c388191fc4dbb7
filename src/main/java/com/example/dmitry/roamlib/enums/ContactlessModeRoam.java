/*
 * Reader modes named by two flags, chip and magnetic, with a lookup from a flag pair back to a
 * constant.
 */
package com.example.dmitry.roamlib.enums;

public enum ContactlessModeRoam {
    CHIP_MAGNETIC(true,true),
    CHIP(true,false),
    MAGNETIC(false,true),
    /**
     * Carries the same flags as MAGNETIC, so getModeMagnetic() is true for DEFAULT too.
     */
    DEFAULT(false,true);

    ContactlessModeRoam(boolean chip, boolean magnetic){
        this.chip = chip;
        this.magnetic = magnetic;
    }

    private boolean chip;
    private boolean magnetic;

    public boolean getModeChip(){
        return chip;
    }

    public boolean getModeMagnetic(){
        return magnetic;
    }

    /**
     * Each of the four flag combinations picks exactly one branch. For example, (true, false)
     * gives CHIP. Both false gives DEFAULT, whose getModeMagnetic() is nevertheless true.
     */
    public static ContactlessModeRoam getContactLessMode(boolean modeChip, boolean modeMagnetic){
        ContactlessModeRoam contactlessModeRoam = DEFAULT;
        if(modeChip && modeMagnetic){
            contactlessModeRoam = CHIP_MAGNETIC;
        } else if(modeChip && !modeMagnetic){
            contactlessModeRoam = CHIP;
        } else if(!modeChip && modeMagnetic){
            contactlessModeRoam = MAGNETIC;
        } else if(!modeChip && !modeMagnetic){
            contactlessModeRoam = DEFAULT;
        }
        return contactlessModeRoam;
    }
}
