package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * The same reply as Vindex_index (contents of returndata of v3/vindex/index), under the name the
 * merchant and cashback pages use.
 */
public class Vindex_indexs extends Vindex_index {
}
