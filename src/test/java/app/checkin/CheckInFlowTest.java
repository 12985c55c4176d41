package app.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.network.AppComponent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scot.nhs.App;

@RunWith(RobolectricTestRunner.class)
public class CheckInFlowTest {
    private final MockWebServer server = new MockWebServer();
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("nss.api.baseUrl", server.url("/").toString());
        Context context = RuntimeEnvironment.getApplication();
        component = App.Companion.get(context).appComponent;
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("nss.api.baseUrl");
        server.shutdown();
    }

    @Test
    public void checkInRegistersAndIsSaved() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201));
        CheckInCommand command = component.checkInCommandProvider.get();
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> command.execute("https://checkin.scot/venue/123/Cafe", continuation));
        assertEquals(CheckInCommand.ExecuteResult.Success.INSTANCE, result);
        RecordedRequest request = server.takeRequest();
        assertEquals("/register", request.getPath());
        System.out.println(request.getBody().readUtf8());
        assertNotNull(component.checkInRepositoryProvider.get().checkIn.getValue());
    }
}
