/*
 * Calls the API directly and synchronously with execute, without any screen. A saved user is read
 * back with an empty play history. An unknown device gets 404, and ErrorMessageParser turns the
 * error body into its message.
 */
package com.dalvenix.kbcquizgame;

import static org.junit.Assert.assertEquals;

import com.dalvenix.kbcquizgame.home.User;

import org.junit.Test;

import retrofit2.Response;
import unnamed.ApiClient;
import unnamed.ErrorMessageParser;

/** The app's API client against the server stand-in. */
public class ServerApiTest extends AppTest {
    @Test
    public void savedProfileComesBackAndUnknownDeviceIsNotFound() throws Exception {
        User user = new User();
        user.setName("Sita Sharma");
        user.setDeviceId(DEVICE);
        assertEquals(200, ApiClient.getApi().updateUser(user).execute().code());

        User back = ApiClient.getApi().getUser(DEVICE).execute().body();
        assertEquals("Sita Sharma", back.getName());
        // A newly saved user's played, won and loss counts all start at zero.
        assertEquals(0, back.getPlayHistory().getPlayed());
        assertEquals(0, back.getPlayHistory().getWon());
        assertEquals(0, back.getPlayHistory().getLoss());

        Response<User> unknown = ApiClient.getApi().getUser("nobody").execute();
        assertEquals(404, unknown.code());
        assertEquals("User not found", ErrorMessageParser.parse(unknown.errorBody().string()));
    }
}
