/*
 * Immutable value holding num, square and formula, with data-class equality.
 */
package cn.com.lanrolia.kousuan

data class SquareItem(val num: Int, val square: Int, val formula: String)
