package zodiac2;

public final class PushTypeScreenLink {
    public final int linkId;
    public final boolean showBottomBar;
    /** The start destination, under the name MainActivity reads. */
    public final int destinationId;
    /** True when the start destination opens with the bottom bar (MainActivity shows it). */
    public final boolean needsAck;

    public PushTypeScreenLink(int linkId, boolean showBottomBar) {
        this.linkId = linkId;
        this.showBottomBar = showBottomBar;
        this.destinationId = linkId;
        this.needsAck = showBottomBar;
    }

    /**
     * Equality and hashCode both cover both fields. For example, id 5 with the bottom bar shown
     * hashes to 5*31+1 = 156.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushTypeScreenLink)) {
            return false;
        }
        PushTypeScreenLink pushTypeScreenLink = (PushTypeScreenLink) obj;
        return this.linkId == pushTypeScreenLink.linkId && this.showBottomBar == pushTypeScreenLink.showBottomBar;
    }

    public int hashCode() {
        return (Integer.hashCode(this.linkId) * 31) + (this.showBottomBar ? 1 : 0);
    }

    public String toString() {
        return "PushTypeScreenLink(id=" + this.linkId + ", isShowBottomBar=" + this.showBottomBar + ")";
    }

    // Bit 2 of defaultMask makes showBottomBar default to true.
    public PushTypeScreenLink(int linkId, boolean showBottomBar, int defaultMask) {
        // All other bits of defaultMask are ignored.
        this(linkId, (defaultMask & 2) != 0 ? true : showBottomBar);
    }
}
