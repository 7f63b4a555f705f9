/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package fr.melvobex.cs.engine.api;

public class Selector {
}
