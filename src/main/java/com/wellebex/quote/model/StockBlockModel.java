/*
 * Carries the display data of one block together with its leading rising stock. Most figures are
 * kept as strings, while the two increase values and the leader count are ints. The class defines
 * no equals or hashCode, so instances compare by identity. All setters store their argument as
 * given, with no checks.
 */
package com.wellebex.quote.model;

/**
 * 板块信息
 */
public class StockBlockModel {
    private String blockName;               //板块名称
    private String blockType;               //板块类型标志
    private String blockCode;               //板块代码
    /**
     * Written only through setBlockRadio, whose parameter name does not match this field.
     */
    private String blockRadio;              //板块涨幅
    /**
     * An int that defaults to 0 until set.
     */
    private int    blockCount;               //板块领涨股数量
    private String riseCode;                //领涨股代码
    private String riseCodeValue;           //领涨股涨幅
    private String riseCodePercent;         //领涨股比例
    private String riseName;                //领涨股名称
    /**
     * Starts at -1, not 0, so an unset block reads -1, while riseIncrease on the next line starts
     * at 0.
     */
    private int  blockIncrease = -1;       //板块具体涨跌
    private int riseIncrease;               //领涨股涨跌

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getBlockCode() {
        return blockCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public String getBlockRadio() {
        return blockRadio;
    }

    /**
     * Writes blockRadio only; the riseCodeValue field is untouched despite the parameter name, and
     * setRiseCodeValue is the only way to set it.
     */
    public void setBlockRadio(String riseCodeValue) {
        this.blockRadio = riseCodeValue;
    }

    public String getRiseCode() {
        return riseCode;
    }

    public void setRiseCode(String riseCode) {
        this.riseCode = riseCode;
    }

    public String getRiseCodeValue() {
        return riseCodeValue;
    }

    public void setRiseCodeValue(String riseCodeValue) {
        this.riseCodeValue = riseCodeValue;
    }

    public String getRiseCodePercent() {
        return riseCodePercent;
    }

    public void setRiseCodePercent(String riseCodePercent) {
        this.riseCodePercent = riseCodePercent;
    }

    public String getRiseName() {
        return riseName;
    }

    public void setRiseName(String riseName) {
        this.riseName = riseName;
    }

    public int getBlockIncrease() {
        return blockIncrease;
    }

    /**
     * Overwrites the -1 default; any int is accepted.
     */
    public void setBlockIncrease(int blockIncrease) {
        this.blockIncrease = blockIncrease;
    }

    public int getRiseIncrease() {
        return riseIncrease;
    }

    /**
     * Any int is accepted, including negatives, with no range check.
     */
    public void setRiseIncrease(int riseIncrease) {
        this.riseIncrease = riseIncrease;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }
}
