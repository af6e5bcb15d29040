// Stand-in for the Baidu Map SDK (com.baidu.mapapi.CoordType): coordinate systems.
package com.baidu.mapapi;

/**
 * Only BD09LL exists here, whereas the Baidu SDK also defines GCJ02.
 */
public enum CoordType {
    /** Baidu's own latitude/longitude. */
    BD09LL
}
