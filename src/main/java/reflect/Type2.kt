/*
 * A type description whose only member is its inherited annotation list.
 */
package reflect

interface Type2 : Annotated
