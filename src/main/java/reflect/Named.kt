/*
 * A Declaration that carries annotations and is identified by a name string.
 */
package reflect

interface Named<T> : Declaration, Annotated {
    
    val name: String
}
