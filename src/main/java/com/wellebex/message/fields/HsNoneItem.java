/*
 * Sentinel for a missing field; the private constructor leaves NoneItem as the only instance, with
 * field number 0.
 */
package com.wellebex.message.fields;

/**
 * 记录里没有的字段。getItemByFieldId 找不到时返回唯一的 {@link #NoneItem}，调用方用 == 比较。
 */
public final class HsNoneItem extends HsFieldItem {

    public static final HsNoneItem NoneItem = new HsNoneItem();

    private HsNoneItem() {
        super(0);
    }

    @Override
    public byte getType() {
        return TYPE_NONE;
    }
}
