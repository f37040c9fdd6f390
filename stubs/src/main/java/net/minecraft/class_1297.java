// Stand-in for Minecraft's Entity: a 0.6 x 1.8 x 0.6 box standing on its position.
package net.minecraft;

public class class_1297 {
    public int field_6012;
    private final int id;
    private final double x, y, z;

    public class_1297(int id, double x, double y, double z) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_5628() {
        return id;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_238 method_5829() {
        return new class_238(x - 0.3D, y, z - 0.3D, x + 0.3D, y + 1.8D, z + 0.3D);
    }

    public double method_5649(double x, double y, double z) {
        return new class_243(x, y, z).method_1025(new class_243(this.x, this.y, this.z));
    }
}
