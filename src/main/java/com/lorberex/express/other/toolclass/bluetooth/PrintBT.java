/*
 * Lombok @Data generates the getBTname/setBTname and getBTmac/setBTmac accessors that Bluetooth
 * calls.
 */
package com.lorberex.express.other.toolclass.bluetooth;

import lombok.Data;

/**
 * 蓝牙设备（打印机）：名称和 MAC 地址
 */
@Data
public class PrintBT {
    private String BTname;
    private String BTmac;
}
