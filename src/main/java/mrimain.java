// The smallest class that compiles: status10 creates one and calls nothing on it.
class mrimain {
}
