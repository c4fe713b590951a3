/*
 * Base of all record fields. Each field has a fixed number and reports a type byte, which
 * HsCommRecord writes as the tag in front of the value.
 */
package com.wellebex.message.fields;

/**
 * 消息记录里的一个字段。类型决定它在线路上的编码：
 * INT(4 字节)、INT64(8 字节)、UINT32(4 字节无符号)、BYTES(4 字节长度 + 内容)、SEQUENCE(4 字节记录数 + 记录)。
 */
public abstract class HsFieldItem {

    /**
     * Only the missing-field sentinel uses 0, and readFrom rejects it as an unknown type.
     */
    public static final byte TYPE_NONE = 0;
    public static final byte TYPE_INT = 1;
    public static final byte TYPE_INT64 = 2;
    public static final byte TYPE_UINT32 = 3;
    public static final byte TYPE_BYTES = 4;
    public static final byte TYPE_SEQUENCE = 5;

    private final int fieldId;

    protected HsFieldItem(int fieldId) {
        this.fieldId = fieldId;
    }

    public int getFieldId() {
        return fieldId;
    }

    public abstract byte getType();
}
