/*
 * Locates a table and its vtable inside a ByteBuffer and looks up field offsets; getOffset relies
 * on the vtable position and length that init stores.
 */
package app.buffer;

import app.ui.form.FormHelper;
import java.nio.ByteBuffer;

public class FlatTable {

    public int pos;
    public ByteBuffer bb;
    public int vtable;
    public int vtableLength;

    public FlatTable() {
        if (FormHelper.sharedInstance == null) {
            FormHelper.sharedInstance = new FormHelper();
        }
    }

    /**
     * Slot ids are byte offsets into the vtable: with the vtable at 88 and length 8, slot 4 reads
     * the short at 92, while slot 8 returns 0.
     */
    public final int getOffset(int vtableSlotId) {
        return vtableSlotId < vtableLength ? bb.getShort(vtable + vtableSlotId) : 0;
    }

    public final void init(int position, ByteBuffer byteBuffer) {
        this.bb = byteBuffer;
        if (byteBuffer != null) {
            this.pos = position;
            // The table starts with a signed offset back to its vtable.
            int vtableStart = position - byteBuffer.getInt(position);
            this.vtable = vtableStart;
            this.vtableLength = byteBuffer.getShort(vtableStart);
            return;
        }
        // With a null buffer, vtableLength is set to 0, so getOffset returns 0 for any
        // non-negative slot without touching the buffer.
        this.pos = 0;
        this.vtable = 0;
        this.vtableLength = 0;
    }

}
