package app.payment

/*
 * Injectors of the payment screens, implemented by app.handlers.ViewModelComponent. Those screens
 * have no injected fields, so the interfaces declare no member.
 */

interface PaymentScreenInjector

interface PaymentListInjector

interface PaymentDetailInjector
