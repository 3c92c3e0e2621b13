/*
 * A JSONObject that also carries the fields ApiRequest fills in: status, message, payload text in
 * data, and total. parseList decodes data as a JSON array, turning each element into an object of
 * the given class with Gson.
 */
package api3;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ResponseCallback;

public class ApiResponse extends JSONObject {
    /**
     * Stays -1 until parsed, so isSuccess is false unless successCode is also -1.
     */
    public int status = -1;
    public String message;
    public String data;
    public int total = 0;
    public String rawJson;

    public Boolean isSuccess() {
        return status == ApiConfig.successCode;
    }


    public ApiResponse() {
    }

    public ApiResponse(String json) throws JSONException {
        super(json);
        // Keeps the exact text that was parsed.
        rawJson = json;
    }

    public void setResponseCallback(ResponseCallback<?> callback) {
    }

    public <T> List<T> parseList(Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        JSONArray jsonArray;
        try {
            // If data is null or not an array, the result is an empty list and only the message is
            // set; status is unchanged.
            jsonArray = new JSONArray(data);
        } catch (JSONException e) {
            message = e.getMessage();
            return result;
        }

        try {
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // A failing element sets status to failureCode and is skipped while the rest
                    // are still parsed, so the list can be partial.
                    result.add(gson.fromJson((jsonArray.getString(i)), clazz));
                } catch (JSONException e) {
                    status = ApiConfig.failureCode;
                    message = e.getMessage();
                } catch (JsonSyntaxException ex) {
                    status = ApiConfig.failureCode;
                    message = ex.getMessage();
                    ex.printStackTrace();
                } catch (Exception ex) {
                    status = ApiConfig.failureCode;
                    message = ex.getMessage();
                    ex.printStackTrace();
                }

            }
        } catch (JsonSyntaxException ex) {
            status = ApiConfig.failureCode;
            message = ex.getMessage();
            ex.printStackTrace();
        } catch (Exception ex) {
            status = ApiConfig.failureCode;
            message = ex.getMessage();
            ex.printStackTrace();
        }
        return result;
    }
}
