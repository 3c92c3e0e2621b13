package api3;

/**
 * What ActivitiBase.onSessionRecovered receives once a session timeout has been reported.
 */
public interface SessionData {
}
