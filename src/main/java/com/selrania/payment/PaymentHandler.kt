/*
 * Marker interface with no members, implemented by PaymentRouter.
 */
package com.selrania.payment

interface PaymentHandler
