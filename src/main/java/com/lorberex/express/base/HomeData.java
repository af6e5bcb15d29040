/*
 * Lombok data holder carrying a single ModelListModel in the field count.
 */
package com.lorberex.express.base;

import com.lorberex.express.classes.home.model.ModelListModel;

import lombok.Data;

@Data
public class HomeData {
    private ModelListModel count;
}
