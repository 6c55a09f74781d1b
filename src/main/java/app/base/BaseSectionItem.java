package app.base;

import rd.ItemHost;

import content.ItemScope;
import content.ContentItemBase;

public abstract class BaseSectionItem extends ContentItemBase implements ItemScope {

    // The host argument is not used.
    public BaseSectionItem(ItemHost itemHost) {
        super();
    }

    /**
     * Behaves the same as the host constructor, since that ignores its argument.
     */
    public BaseSectionItem() {}
}
