package ae;

/**
 * Screen controller an activity may create in ActivitiBase.createController; it holds no members
 * of its own.
 */
public interface Controller {
}
