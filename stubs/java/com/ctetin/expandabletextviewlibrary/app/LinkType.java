// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary.app.LinkType): the kind of
// link tapped; the app uses only the "[text](url)" kind.
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    /** A "[text](url)" link written into the content. */
    SELF
}
