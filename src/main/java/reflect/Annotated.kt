/*
 * Exposes the list of annotations attached to a declaration.
 */
package reflect

interface Annotated {
    val annotations: List<Annotation>
}
