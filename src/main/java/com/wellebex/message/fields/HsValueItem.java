/*
 * An immutable value field that holds either a number or a byte array, depending on which
 * constructor built it.
 */
package com.wellebex.message.fields;

import java.nio.charset.Charset;

/**
 * 取值字段：整数类(INT、INT64、UINT32)存在 number 里，BYTES 存在 bytes 里。
 * 读取时类型之间互相换算：整数读成字符串是十进制文本，字节读成字符串按 UTF-8 解码。
 */
public final class HsValueItem extends HsFieldItem {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final byte type;
    private final long number;
    private final byte[] bytes;

    public HsValueItem(int fieldId, byte type, long number) {
        super(fieldId);
        this.type = type;
        // Normalises by type. INT keeps the sign-extended low 32 bits and UINT32 the unsigned low
        // 32 bits, so -1 becomes 4294967295; INT64 keeps all 64 bits.
        this.number = type == TYPE_INT ? (int) number : type == TYPE_UINT32 ? number & 0xFFFFFFFFL : number;
        this.bytes = null;
    }

    public HsValueItem(int fieldId, byte[] bytes) {
        super(fieldId);
        this.type = TYPE_BYTES;
        this.number = 0;
        // A null array becomes empty, so getBytes never returns null for a BYTES field.
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    @Override
    public byte getType() {
        return type;
    }

    /** 整数值；BYTES 字段为 0。 */
    public long getLong() {
        return number;
    }

    /**
     * Returns the stored array itself, not a copy; for number fields it is null.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public String getString() {
        // Bytes are decoded as UTF-8; numbers are printed in decimal.
        return type == TYPE_BYTES ? new String(bytes, UTF8) : String.valueOf(number);
    }
}
