/*
 * Turns a VKIDDepsProd and a kind number into a no-argument Kotlin function, so each call runs one
 * fixed static accessor on that instance and returns its result. Kind is set once in the
 * constructor and is never reassigned, so a given supplier object always goes through the same
 * accessor.
 */
package com.vk.id.internal.di;

import kotlin.jvm.functions.Function0;

public final class VKIDDepsProdSupplier implements Function0 {
    /**
     * Passed unchanged to whichever static accessor kind selects.
     */
    public final VKIDDepsProd prod;
    /**
     * Fixed at construction; values 0 to 26 each map to their own accessor.
     */
    public final int kind;

    public VKIDDepsProdSupplier(VKIDDepsProd prod, int n) {
        this.kind = n;
        this.prod = prod;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 26 each call a different accessor. Any other value, such as 27 or -1,
        // reaches the default and calls g, so a kind outside that range still returns a result
        // instead of failing.
        switch (kind) {
            case 0:
                return VKIDDepsProd.w(prod);
            case 1:
                return VKIDDepsProd.l(prod);
            case 2:
                return VKIDDepsProd.x(prod);
            case 3:
                return VKIDDepsProd.m(prod);
            case 4:
                return VKIDDepsProd.e(prod);
            case 5:
                return VKIDDepsProd.f(prod);
            case 6:
                return VKIDDepsProd.u(prod);
            case 7:
                return VKIDDepsProd.a(prod);
            case 8:
                return VKIDDepsProd.j(prod);
            case 9:
                return VKIDDepsProd.s(prod);
            case 10:
                return VKIDDepsProd.d(prod);
            case 11:
                return VKIDDepsProd.y(prod);
            case 12:
                return VKIDDepsProd.b(prod);
            case 13:
                return VKIDDepsProd.v(prod);
            case 14:
                return VKIDDepsProd.t(prod);
            case 15:
                return VKIDDepsProd.k(prod);
            case 16:
                return VKIDDepsProd.h(prod);
            case 17:
                return VKIDDepsProd.B(prod);
            case 18:
                return VKIDDepsProd.C(prod);
            case 19:
                return VKIDDepsProd.i(prod);
            case 20:
                return VKIDDepsProd.q(prod);
            case 21:
                return VKIDDepsProd.r(prod);
            case 22:
                return VKIDDepsProd.A(prod);
            case 23:
                return VKIDDepsProd.n(prod);
            case 24:
                return VKIDDepsProd.z(prod);
            case 25:
                return VKIDDepsProd.o(prod);
            case 26:
                return VKIDDepsProd.p(prod);
            default:
                return VKIDDepsProd.g(prod);
        }
    }
}
