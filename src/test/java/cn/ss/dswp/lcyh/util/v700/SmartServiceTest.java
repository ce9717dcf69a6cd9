/*
 * Integration test of the smart service. Its smart.xml, uart.xml and sys.xml are written to a temp
 * directory, the service's static paths and dmsg's bus settings are pointed at them and at a
 * Platform bus, and the smart service is created once for the whole class. A SmartModule answers
 * on the far end of a socat pty pair. Each test posts XML messages to bus URLs and polls with
 * Waits.until until the module's arrays, the static smart.data and smart.conf, or the bodies the
 * platform received show the effect. The service keeps running across tests, so state one test
 * writes persists into the next.
 */
package cn.ss.dswp.lcyh.util.v700;

import static org.junit.Assert.assertEquals;

import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.util.protocol.Smart700;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Platform;
import standin.SmartModule;

/**
 * The smart service started once for the class (its threads run on), with the platform bus and a
 * smart module on a socat pty pair; control messages come in over the bus as they would on the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartServiceTest {
    private static File dir;
    private static Process socat;
    private static Platform platform;
    private static SmartModule module;

    @Before
    public void startOnce() throws Exception {
        // The guard makes this @Before run its setup only for the first test; later tests return
        // here and reuse the service started then.
        if (platform != null) return;
        dir = Files.createTempDirectory("smart").toFile();
        File a = new File(dir, "ttyA"), b = new File(dir, "ttyB");
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b).start();
        // The module opens ttyB next, so it waits for socat's links first.
        Waits.until("socat ptys", 10, () -> a.exists() && b.exists());
        module = new SmartModule(b.getPath());
        platform = new Platform(0);
        write("smart.xml", "<smart><max>3</max><zone1><type>2</type><name>Hall</name><light2>1</light2></zone1></smart>");
        write("uart.xml", "<uart><dev>" + a + "</dev><eCtrl><enable>1</enable></eCtrl></uart>");
        write("sys.xml", "<sys><talk><floor>5</floor><dcode>0</dcode></talk></sys>");
        // The service reads its configuration through these static paths, so they are set before
        // it is created.
        smart.url = new File(dir, "smart.xml").getPath();
        sys.url = new File(dir, "sys.xml").getPath();
        vt_uart.url = new File(dir, "uart.xml").getPath();
        // Bus traffic from the service goes to the Platform on the port it was given.
        dmsg.host = "127.0.0.1";
        dmsg.busPort = platform.port();
        dmsg.port = 0;
        // Only create is driven. The registration message on the bus is what shows the service has
        // started.
        Robolectric.buildService(smart.class).create();
        Waits.until("bus registration", 10, () -> !platform.received("/bus/register").isEmpty());
    }

    @AfterClass
    public static void stopAll() {
        platform.stop();
        module.stop();
        socat.destroy();
    }

    private static void write(String name, String text) throws Exception {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Posts a control message to the service as the bus would deliver it, wrapped in a params
     * root.
     */
    private static void control(String params) {
        platform.send("/smart/control", "<params>" + params + "</params>");
    }

    /**
     * Returns true only when a single received body contains every part; parts spread across
     * different bodies do not count.
     */
    private static boolean got(String url, String... parts) {
        for (String body : platform.received(url)) {
            boolean all = true;
            for (String p : parts) all &= body.contains(p);
            if (all) return true;
        }
        return false;
    }

    @Test
    public void controlMessagesReachTheModuleAndTheSlaves() {
        // scene first, so the zone 1 sync that the light raises carries it
        control("<cmd>scene</cmd><mode>3</mode>");
        control("<cmd>light</cmd><module>1</module><light>3</light><onoff>1</onoff>");
        control("<cmd>curtain</cmd><module>1</module><index>0</index><onoff>1</onoff>");
        control("<cmd>air</cmd><module>1</module><index>1</index><onoff>1</onoff>");
        control("<cmd>power</cmd><onoff>1</onoff>");
        // The five commands reach the module asynchronously, so the poll waits for all of them
        // together. The module's arrays are indexed by zone and then by index, so light 3 of zone
        // 1 is light[1][3].
        Waits.until("module state", 15, () -> module.light[1][3] == 1 && module.curtain[1][0] == 1
                && module.air[1][1] == 1 && module.scene == 3 && module.power == 1);
        assertEquals(1, smart.data.zone[1].light.onoff[3]);
        assertEquals(3, smart.data.scene);
        // The sync to the slaves must carry zone 1, the scene set first and light 3's new state as
        // s3.
        Waits.until("zone 1 data synced to the slaves", 10,
                () -> got(slaves.DATA_URL, "<zone>1</zone>", "<scene>3</scene>", "<s3>1</s3>"));
    }

    @Test
    public void queuedWHeaterDrivesTheWaterHeater() {
        // The fHeater slot staying 0 shows the command was applied only as wHeater.
        control("<cmd>wHeater</cmd><module>2</module><onoff>1</onoff>");
        Waits.until("water heater on", 15, () -> module.wHeater[2] == 1);
        assertEquals(0, module.fHeater[2]);
        assertEquals(1, smart.data.zone[2].wHeater);
    }

    @Test
    public void joinedZoneIsPolled() {
        // The values are set in the module before zone 4 joins, so they can only reach smart.data
        // through the service polling the new zone.
        module.light[4][6] = 1;
        module.curtain[4][1] = 1;
        module.fHeater[4] = 1;
        control("<cmd>join</cmd><module>4</module>");
        Waits.until("zone 4 polled", 20, () -> smart.data.zone[4].light.onoff[6] == 1
                && smart.data.zone[4].curtain.onoff[1] == 1 && smart.data.zone[4].fHeater == 1);
        // Zone 3 at the same light index stays 0, so the answer was stored under zone 4 and not
        // under its neighbour.
        assertEquals(0, smart.data.zone[3].light.onoff[6]);
    }

    @Test
    public void alarmInputChangeGoesToSecurity() {
        // Waits for the first input read, so the change below is seen as a change from a known
        // state.
        Waits.until("inputs read", 15, () -> Smart700.io != null);
        module.io[2] = 1;
        Waits.until("/security/io", 15, () -> got("/security/io", "<mcu>1</mcu>", "<io2>1</io2>", "<io1>16</io1>"));
    }

    @Test
    public void zoneConfigLoadedFromAndSavedToItsFile() {
        assertEquals("Hall", smart.conf.zone[1].name);
        assertEquals(2, smart.conf.zone[1].type);
        assertEquals(1, smart.conf.zone[1].light[2]);
        int max = smart.conf.max;
        // Removing zone 0 shifts the other zones down. The saved file has one zone fewer, and the
        // former zone 1 (Hall, light2 set) now appears as zone0.
        platform.send("/smart/web/remove", "<params><module>0</module></params>");
        dxml saved = new dxml();
        // load is retried inside the poll, so a file not yet rewritten just fails that attempt.
        Waits.until("saved without zone 0", 10, () -> saved.load(smart.url) && saved.getInt("/smart/max", -1) == max - 1);
        assertEquals("Hall", saved.getText("/smart/zone0/name"));
        assertEquals(1, saved.getInt("/smart/zone0/light2", 0));

        // The slot freed at the end is a zone of its own once the count grows again.
        int neighbour = smart.conf.zone[max - 2].type;
        // index sets the zone count and zone picks the slot. For example, with the file's max of
        // 3, the removal leaves 2, then index 3 and zone 2 set the last slot's type to 3 while
        // zone 1 keeps its own type.
        platform.send("/smart/conf", "<params><index>" + max + "</index><zone>" + (max - 1) + "</zone><type>3</type></params>");
        Waits.until("the last zone's type", 10, () -> smart.conf.zone[max - 1].type == 3);
        assertEquals(neighbour, smart.conf.zone[max - 2].type);
    }

    @Test
    public void loadConfBounds() {
        int max = smart.conf.max;
        // The try/finally puts max back, because smart.conf and the running service carry over
        // into the other tests.
        try {
            // a count above 20 is refused, the zone's own keys still apply
            platform.send("/smart/conf", "<params><index>21</index><zone>6</zone><type>3</type></params>");
            // Waiting on the zone's type proves the message was processed before max is checked.
            Waits.until("zone 6 type", 10, () -> smart.conf.zone[6].type == 3);
            assertEquals(max, smart.conf.max);
            // 20 is a count, so it is taken; zone 20 is out of range and dropped
            platform.send("/smart/conf", "<params><index>20</index><zone>20</zone><type>1</type></params>");
            Waits.until("max 20", 10, () -> smart.conf.max == 20);
            // a negative count is refused; a partial message changes only what it names
            platform.send("/smart/conf", "<params><index>-1</index><zone>6</zone><light><t1>1</t1></light></params>");
            Waits.until("zone 6 light 1", 10, () -> smart.conf.zone[6].light[1] == 1);
            assertEquals(20, smart.conf.max);
            assertEquals(3, smart.conf.zone[6].type);
        } finally {
            // Only max is restored, so zone 6's type and light 1 stay changed for any later test.
            smart.conf.max = max;
        }
    }

    @Test
    public void withDcodeCommandsGoToTheMaster() {
        // dcode is static state read by the running service; with it set, the panel hands smart
        // commands to the master over the talk bus.
        sys.talk.dcode = 1;
        try {
            control("<cmd>light</cmd><module>0</module><light>7</light><onoff>1</onoff>");
            Waits.until("relayed", 10, () -> got("/talk/slave/smart/control", "<cmd>light</cmd>", "<light>7</light>"));
            assertEquals(0, module.light[0][7]);
        } finally {
            // Reset in finally, because the service persists and the other tests expect commands
            // to reach the local module.
            sys.talk.dcode = 0;
        }
    }
}
