/*
 * Reshapes an object into typeOfObj by round-tripping it through Gson JSON.
 */
package net.ixtemex;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonConverter {
    public static Object convert(Object inputStream, Type typeOfObj) {
        String s = new Gson().toJson(inputStream);
        // A null type, or JSON that does not fit typeOfObj, yields null.
        if (typeOfObj != null) {
            try {
                return new Gson().fromJson(s, typeOfObj);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
