/*
 * A sequence field holding an ordered list of nested records. Records are added only through
 * newRecord, which appends, so an index stays fixed once given.
 */
package com.wellebex.message.fields;

import com.wellebex.message.HsCommRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 序列字段：一组按顺序排列的记录，每条记录又是一组字段。
 */
public final class HsCommSequenceItem extends HsFieldItem {

    private final List<HsCommRecord> records = new ArrayList<HsCommRecord>();

    public HsCommSequenceItem(int fieldId) {
        super(fieldId);
    }

    @Override
    public byte getType() {
        return TYPE_SEQUENCE;
    }

    /** 在序列末尾加一条空记录并返回它。 */
    public HsCommRecord newRecord() {
        HsCommRecord record = new HsCommRecord();
        records.add(record);
        return record;
    }

    /**
     * Follows List.get: an index outside 0 to getRecordCount()-1 throws IndexOutOfBoundsException.
     */
    public HsCommRecord getRecord(int index) {
        return records.get(index);
    }

    public int getRecordCount() {
        return records.size();
    }
}
