/*
 * Defines a type with no fields or methods, so its instances carry no data.
 */
package com.torsalix.x_token.entity;

public class ExchangePairEntity {
}
