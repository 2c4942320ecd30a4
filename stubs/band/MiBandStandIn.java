// Stand-in for a Mi Band (a Bluetooth LE fitness band) on the band's side: no band is at hand here. It is the
// band's GATT server as the phone sees it: the band's data service (0xFEE0) with its realtime-steps
// characteristic, which answers a read with the band's current count in the band's 13-byte record (0x0C, steps,
// distance, calories; little-endian 32-bit numbers). The band accepts a connection as its link layer would,
// reporting it connected from another thread. The tests hand its services and connections to Robolectric's
// Bluetooth shadows (the phone's side), where the band is a bonded device that offers the data service.
package band;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class MiBandStandIn {
    public static final String ADDRESS = "C8:0F:10:6A:21:05";
    public static final String NAME = "Mi Smart Band 4";
    public static final UUID DATA_SERVICE = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    public static final UUID REALTIME_STEPS = UUID.fromString("00000007-0000-3512-2118-0009af100700");

    private final AtomicInteger steps;
    private final AtomicInteger reads = new AtomicInteger();
    private final BluetoothGattService dataService =
            new BluetoothGattService(DATA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);

    public MiBandStandIn(int steps) {
        this.steps = new AtomicInteger(steps);
        dataService.addCharacteristic(new BluetoothGattCharacteristic(REALTIME_STEPS,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ) {
            @Override
            public byte[] getValue() {
                reads.incrementAndGet();
                return record(MiBandStandIn.this.steps.get());
            }
        });
    }

    /** The services the band offers once connected. */
    public List<BluetoothGattService> services() {
        return Collections.singletonList(dataService);
    }

    /** The service UUIDs the phone knows for the band once bonded. */
    public ParcelUuid[] uuids() {
        return new ParcelUuid[] {new ParcelUuid(DATA_SERVICE)};
    }

    /** The band's wearer walks: the band counts [count] more steps. */
    public void walk(int count) {
        steps.addAndGet(count);
    }

    public int steps() {
        return steps.get();
    }

    /** How often the phone has read the band's steps. */
    public int reads() {
        return reads.get();
    }

    /** The band accepts the phone's connection [gatt]: the connection comes up a moment later. */
    public void accept(BluetoothGatt gatt, BluetoothGattCallback callback) {
        new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }, "mi-band-stand-in").start();
    }

    private static byte[] record(int steps) {
        byte[] value = new byte[13];
        value[0] = 0x0C;
        put(value, 1, steps);
        put(value, 5, steps * 7 / 10);
        put(value, 9, steps / 25);
        return value;
    }

    private static void put(byte[] value, int offset, int number) {
        for (int i = 0; i < 4; i++) {
            value[offset + i] = (byte) (number >>> (8 * i));
        }
    }
}
